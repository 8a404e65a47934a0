/*
 * Mutable tree of data holders in nested static classes. SegmentResult holds a Chunk in cn, Chunk
 * holds a Sentence in st, Sentence holds a list of Phrase in rt, Phrase holds a list of Word in
 * ws, and Word holds a list of Candidate in cw. No constructors are declared, so objects start
 * null, booleans false and numbers 0 until setters run.
 */
package torrirex;

import java.util.List;

public class SegmentResult {

    /**
     * None of the setters validate input or check relations between fields, so any value,
     * including null, is stored as given.
     */
    private Chunk cn;
    private boolean ls;
    private int seg_id;

    public Chunk getCn() {
        return cn;
    }

    public boolean getLs() {
        return ls;
    }

    public int getSeg_id() {
        return seg_id;
    }

    public void setCn(Chunk cn) {
        this.cn = cn;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public void setSeg_id(int seg_id) {
        this.seg_id = seg_id;
    }

    /**
     * The classes are static, so each level can be created on its own without an enclosing
     * instance.
     */
    public static class Chunk {
        private Sentence st;

        public Sentence getSt() {
            return st;
        }

        public void setSt(Sentence st) {
            this.st = st;
        }

        public static class Sentence {
            private long bg;
            private long ed;
            private List<Phrase> rt;
            private int type;

            public long getBg() {
                return bg;
            }

            public long getEd() {
                return ed;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through either reference
             * are shared. Returns null if setRt was never called.
             */
            public List<Phrase> getRt() {
                return rt;
            }

            public int getType() {
                return type;
            }

            public void setBg(long bg) {
                this.bg = bg;
            }

            public void setEd(long ed) {
                this.ed = ed;
            }

            public void setRt(List<Phrase> rt) {
                this.rt = rt;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static class Phrase {
                private List<Word> ws;

                public List<Word> getWs() {
                    return ws;
                }

                public void setWs(List<Word> ws) {
                    this.ws = ws;
                }

                /**
                 * Reaching a candidate string takes
                 * getCn().getSt().getRt().get(0).getWs().get(0).getCw().get(0).getW(). Any null
                 * link or empty list on that path throws.
                 */
                public static class Word {
                    private List<Candidate> cw;
                    private int wb;
                    private int we;

                    public List<Candidate> getCw() {
                        return cw;
                    }

                    public int getWb() {
                        return wb;
                    }

                    public int getWe() {
                        return we;
                    }

                    public void setCw(List<Candidate> cw) {
                        this.cw = cw;
                    }

                    public void setWb(int wb) {
                        this.wb = wb;
                    }

                    public void setWe(int we) {
                        this.we = we;
                    }

                    /**
                     * The innermost level, holding two strings and no further nesting.
                     */
                    public static class Candidate {
                        private String w;
                        private String wp;

                        public String getW() {
                            return w;
                        }

                        public String getWp() {
                            return wp;
                        }

                        public void setW(String w) {
                            this.w = w;
                        }

                        public void setWp(String wp) {
                            this.wp = wp;
                        }
                    }
                }
            }
        }
    }
}
