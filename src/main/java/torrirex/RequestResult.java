/*
 * Holds a request reply as plain mutable objects: a challenge, a header, a username, a policy with
 * lists of accepted aaids, and transactions. Each transaction carries content, its type and PNG
 * display characteristics, down to a palette of colour entries. Nothing is validated or computed.
 * Getters return, and setters store, the very references they are given, so a list changed by a
 * caller also changes inside the object. toString recurses into nested objects and lists, using
 * labels that end in "Bean".
 */
package torrirex;

import java.util.List;

/**
 * 请求返回报文
 *
 */
public class RequestResult {

    /**
     * Every field starts out null and stays null until its setter is called; toString then prints
     * null.
     */
    private String challenge;
    private RequestHeader header;
    private Policy policy;
    /**
     * The list is stored as given and not copied; null and empty lists are both accepted.
     */
    private List<Transaction> transaction;
    private String username;

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public RequestHeader getHeader() {
        return header;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public List<Transaction> getTransaction() {
        return transaction;
    }

    public void setTransaction(List<Transaction> transaction) {
        this.transaction = transaction;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes and nested objects through their own toString, e.g.
        // challenge='abc', header=null.
        return "RequestResultBean{" +
                "challenge='" + challenge + '\'' +
                ", header=" + header +
                ", policy=" + policy +
                ", transaction=" + transaction +
                ", username='" + username + '\'' +
                '}';
    }

    /**
     * Policy holds a list of Accepted entries, each with its own list of aaid strings, so the
     * accepted ids form a list of lists.
     */
    public static class Policy {

        private List<Accepted> accepted;

        public List<Accepted> getAccepted() {
            return accepted;
        }

        public void setAccepted(List<Accepted> accepted) {
            this.accepted = accepted;
        }

        @Override
        public String toString() {
            return "PolicyBean{" +
                    "accepted=" + accepted +
                    '}';
        }

        public static class Accepted {

            /**
             * Held as plain strings, with no check on format or duplicates.
             */
            private List<String> aaids;

            public List<String> getAaids() {
                return aaids;
            }

            public void setAaids(List<String> aaids) {
                this.aaids = aaids;
            }

            @Override
            public String toString() {
                return "AcceptedBean{" +
                        "aaids=" + aaids +
                        '}';
            }
        }
    }

    /**
     * Groups content, its content type and optional PNG characteristics; the type is kept as text
     * and not checked against the content.
     */
    public static class Transaction {

        private String content;
        private String contentType;
        /**
         * Null when no PNG characteristics were set; toString then shows
         * tcDisplayPNGCharacteristics=null.
         */
        private PngCharacteristics tcDisplayPNGCharacteristics;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public PngCharacteristics getTcDisplayPNGCharacteristics() {
            return tcDisplayPNGCharacteristics;
        }

        public void setTcDisplayPNGCharacteristics(PngCharacteristics tcDisplayPNGCharacteristics) {
            this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
        }

        @Override
        public String toString() {
            return "TransactionBean{" +
                    "content='" + content + '\'' +
                    ", contentType='" + contentType + '\'' +
                    ", tcDisplayPNGCharacteristics=" + tcDisplayPNGCharacteristics +
                    '}';
        }

        /**
         * bitDepth, colorType, compression, filter and interlace are kept as strings, while width
         * and height are Integer values.
         */
        public static class PngCharacteristics {

            private String bitDepth;
            private String colorType;
            private String compression;
            private String filter;
            /**
             * The boxed Integer keeps "unset" (null) apart from 0; unboxing a null into an int
             * throws NullPointerException.
             */
            private Integer height;
            private String interlace;
            /**
             * Palette entries are kept in list order, with no limit on their count.
             */
            private List<Palette> plte;
            private Integer width;

            public String getBitDepth() {
                return bitDepth;
            }

            public void setBitDepth(String bitDepth) {
                this.bitDepth = bitDepth;
            }

            public String getColorType() {
                return colorType;
            }

            public void setColorType(String colorType) {
                this.colorType = colorType;
            }

            public String getCompression() {
                return compression;
            }

            public void setCompression(String compression) {
                this.compression = compression;
            }

            public String getFilter() {
                return filter;
            }

            public void setFilter(String filter) {
                this.filter = filter;
            }

            public Integer getHeight() {
                return height;
            }

            public void setHeight(Integer height) {
                this.height = height;
            }

            public String getInterlace() {
                return interlace;
            }

            public void setInterlace(String interlace) {
                this.interlace = interlace;
            }

            public List<Palette> getPlte() {
                return plte;
            }

            public void setPlte(List<Palette> plte) {
                this.plte = plte;
            }

            public Integer getWidth() {
                return width;
            }

            public void setWidth(Integer width) {
                this.width = width;
            }

            @Override
            public String toString() {
                // Numbers print unquoted and strings in single quotes, e.g. bitDepth='8',
                // height=100, plte=[PlteBean{b=0, g=0, r=255}].
                return "TcDisplayPNGCharacteristicsBean{" +
                        "bitDepth='" + bitDepth + '\'' +
                        ", colorType='" + colorType + '\'' +
                        ", compression='" + compression + '\'' +
                        ", filter='" + filter + '\'' +
                        ", height=" + height +
                        ", interlace='" + interlace + '\'' +
                        ", plte=" + plte +
                        ", width=" + width +
                        '}';
            }

            /**
             * Holds one colour as separate red, green and blue Integer values; nothing limits them
             * to 0–255, and null parts are stored as given.
             */
            public static class Palette {

                private Integer b;
                private Integer g;
                private Integer r;

                public Integer getB() {
                    return b;
                }

                public void setB(Integer b) {
                    this.b = b;
                }

                public Integer getG() {
                    return g;
                }

                public void setG(Integer g) {
                    this.g = g;
                }

                public Integer getR() {
                    return r;
                }

                public void setR(Integer r) {
                    this.r = r;
                }

                @Override
                public String toString() {
                    return "PlteBean{" +
                            "b=" + b +
                            ", g=" + g +
                            ", r=" + r +
                            '}';
                }
            }
        }
    }
}
