package torrirex;

import java.util.List;

import com.huaban.analysis.jieba.JiebaSegmenter;
import com.huaban.analysis.jieba.SegToken;

/**
 * Each parser owns its own segmenter. The no-argument constructor uses SEARCH mode.
 */
public class JiebaParser implements TextParser {
    private JiebaSegmenter.SegMode mode;
    private JiebaSegmenter jiebaSegmenter = new JiebaSegmenter();

    public JiebaParser(JiebaSegmenter.SegMode mode) {
        this.mode = mode;
    }

    @Override
    public Tokens parse(CharSequence source) {
        // The segmenter takes a String, so the character sequence is converted first.
        List<SegToken> tokens = jiebaSegmenter.process(StringBuilders.str(source), mode);
        return new JiebaTokens(tokens);
    }

    public JiebaParser() {
        this(JiebaSegmenter.SegMode.SEARCH);
    }
}
