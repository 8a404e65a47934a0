/*
 * Adapts a Jcseg ISegment to Hutool's tokenizer Result, so the segmented text can be walked as
 * Word objects. hasNext pulls one IWord from the segment, wraps it in WordToken and caches it.
 * next hands out the cached word and clears the cache. Because iterator returns this same object,
 * the words can be walked only once.
 */
package torrirex;

import cn.hutool.extra.tokenizer.Result;
import cn.hutool.extra.tokenizer.TokenizerException;
import cn.hutool.extra.tokenizer.Word;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.lionsoul.jcseg.tokenizer.core.ISegment;
import org.lionsoul.jcseg.tokenizer.core.IWord;

public class JcsegWordIterator implements Result {
    /**
     * 分词接口
     */
    private ISegment result;
    /**
     * 缓存的下一个单词<br>
     * 在{@link #hasNext()}中被赋值
     */
    private Word cachedWord;

    public JcsegWordIterator(ISegment result) {
        this.result = result;
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext calls without next must not use up more words from the segment.
        if (null != cachedWord) {
            // 上一次调用hasNext方法时已经被缓存
            return true;
        }
        try {
            final IWord word = result.next();
            if (null != word) {
                cachedWord = new WordToken(word);
                //已经缓存单词，返回true
                return true;
            }
        } catch (IOException e) {
            // An IOException from the segment surfaces as an unchecked TokenizerException.
            throw new TokenizerException(e);
        }
        return false;
    }

    @Override
    public Iterator<Word> iterator() {
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Jcseg result not allow to remove !");
    }

    @Override
    public Word next() {
        if (false == hasNext()) {
            throw new NoSuchElementException("No more word !");
        }
        final Word result = cachedWord;
        cachedWord = null;
        return result;
    }
}
