/*
 * Adapts the Jieba word segmenter to the Hutool tokenizer engine. Each parse converts the input to
 * a string, segments it in the mode fixed at construction, and wraps the resulting tokens in a
 * Jieba result.
 */
package torrirex;

import cn.hutool.extra.tokenizer.TokenizerEngine;
import cn.hutool.extra.tokenizer.Result;
import cn.hutool.extra.tokenizer.engine.jieba.JiebaResult;
import cn.hutool.core.util.StrUtil;
import java.util.List;

import com.huaban.analysis.jieba.JiebaSegmenter;
import com.huaban.analysis.jieba.SegToken;

public class JiebaParser implements TokenizerEngine {
    private JiebaSegmenter.SegMode mode;
    private JiebaSegmenter jiebaSegmenter = new JiebaSegmenter();

    public JiebaParser(JiebaSegmenter.SegMode mode) {
        this.mode = mode;
    }

    @Override
    public Result parse(CharSequence source) {
        List<SegToken> tokens = jiebaSegmenter.process(StrUtil.str(source), mode);
        return new JiebaResult(tokens);
    }

    /**
     * The no-argument form defaults to SEARCH mode.
     */
    public JiebaParser() {
        this(JiebaSegmenter.SegMode.SEARCH);
    }
}
