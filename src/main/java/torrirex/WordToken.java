package torrirex;

import cn.hutool.extra.tokenizer.Word;

import org.lionsoul.jcseg.tokenizer.core.IWord;

/**
 * One word of a Jcseg 2.x segment as hutool's tokenizer Word (used by
 * JcsegWordIterator): the word's text and where it starts and ends in the input.
 */
public class WordToken implements Word {
    private static final long serialVersionUID = 1L;

    private final IWord word;

    public WordToken(IWord word) {
        this.word = word;
    }

    @Override
    public String getText() {
        return word.getValue();
    }

    @Override
    public int getStartOffset() {
        return word.getPosition();
    }

    @Override
    public int getEndOffset() {
        return getStartOffset() + word.getLength();
    }

    @Override
    public String toString() {
        return getText();
    }
}
