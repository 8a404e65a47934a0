/*
 * Holds nested certificate-initialization parameters: CertParam wraps one InitiallizeParamBean,
 * which pairs a CertDeviceBean with a CertTypeBean. The type part derives its key bit length,
 * caption and id from the algorithm name and the dual-certificate flag, once, in its constructor.
 * The device part fixes two values in its constructor, and its getters return those same literals
 * rather than reading the fields. Each level's toString embeds the next level's toString, so
 * printing a CertParam prints the whole tree, with "null" for any part that was never set.
 */
package torrirex;

public class CertParam {

    /**
     * Unset until setInitiallize_param is called; toString then shows it as null.
     */
    private InitiallizeParamBean initiallize_param;

    public InitiallizeParamBean getInitiallize_param() {
        return initiallize_param;
    }

    public void setInitiallize_param(InitiallizeParamBean initiallize_param) {
        this.initiallize_param = initiallize_param;
    }

    @Override
    public String toString() {
        return "CertParam{" +
                "initiallize_param=" + initiallize_param +
                '}';
    }

    /**
     * Mutable holder for the device and type parts; either may be null when built with the
     * no-argument constructor and not yet set.
     */
    public static class InitiallizeParamBean {

        private CertDeviceBean cert_device;
        private CertTypeBean cert_type;

        public InitiallizeParamBean() {
        }

        public CertDeviceBean getCert_device() {
            return cert_device;
        }

        public CertTypeBean getCert_type() {
            return cert_type;
        }

        public void setCert_device(CertDeviceBean cert_device) {
            this.cert_device = cert_device;
        }

        public void setCert_type(CertTypeBean cert_type) {
            this.cert_type = cert_type;
        }

        @Override
        public String toString() {
            return "InitiallizeParamBean{" +
                    "cert_device=" + cert_device +
                    ", cert_type=" + cert_type +
                    '}';
        }

        /**
         * Stores both parts as given, by reference, and accepts nulls.
         */
        public InitiallizeParamBean(CertDeviceBean cert_device, CertTypeBean cert_type) {
            this.cert_device = cert_device;
            this.cert_type = cert_type;
        }

        /**
         * Device settings: the caller supplies the application and container names, the pin can be
         * replaced through setDevice_pin, and two values are fixed at construction.
         */
        public static class CertDeviceBean {
            private final String sopin;
            private String device_pin;
            private final String cert_device_csp_name;
            private String application_name;
            private String container_name;

            public CertDeviceBean(String application_name, String container_name) {
                this.application_name = application_name;
                this.container_name = container_name;
                this.device_pin = "";
                // Both final fields get fixed literals here, and no constructor argument or setter
                // can change them.
                this.sopin = "NTcwMDA4NDk2MTM3NTQzMA==";
                this.cert_device_csp_name = "KOAL File Store v2.0";
            }

            public String getApplication_name() {
                return application_name;
            }

            /**
             * Returns the literal directly; it matches what the constructor stored, so the getter
             * and the field agree.
             */
            public String getCert_device_csp_name() {
                return "KOAL File Store v2.0";
            }

            public String getContainer_name() {
                return container_name;
            }

            public String getDevice_pin() {
                return device_pin;
            }

            /**
             * Like getCert_device_csp_name, returns the literal rather than reading the final
             * field.
             */
            public String getSopin() {
                return "NTcwMDA4NDk2MTM3NTQzMA==";
            }

            public void setApplication_name(String application_name) {
                this.application_name = application_name;
            }

            public void setContainer_name(String container_name) {
                this.container_name = container_name;
            }

            public void setDevice_pin(String device_pin) {
                this.device_pin = device_pin;
            }

            @Override
            public String toString() {
                // Writes the two fixed literals inline, so the output shows them even though the
                // fields are not read.
                return "CertDeviceBean{" +
                        "sopin='" + "NTcwMDA4NDk2MTM3NTQzMA==" + '\'' +
                        ", device_pin='" + device_pin + '\'' +
                        ", cert_device_csp_name='" + "KOAL File Store v2.0" + '\'' +
                        ", application_name='" + application_name + '\'' +
                        ", container_name='" + container_name + '\'' +
                        '}';
            }
        }

        /**
         * Certificate type whose bit length, caption and id are derived from the algorithm and the
         * dual flag at construction.
         */
        public static class CertTypeBean {
            private boolean cert_type_is_dual_cert;
            private int cert_type_key_bit_length;
            private String cert_type_caption;
            private String cert_type_key_asymm_algo;
            private String cert_type_id;

            public CertTypeBean(String cert_type_key_asymm_algo, boolean cert_type_is_dual_cert) {
                this.cert_type_key_asymm_algo = cert_type_key_asymm_algo;
                this.cert_type_is_dual_cert = cert_type_is_dual_cert;

                // The match is exact and case-sensitive, so only "SM2" takes this branch, while
                // "sm2", null or any other value falls to the RSA branch. For example, ("SM2",
                // true) gives 256 bits and the dual SM2 caption.
                if ("SM2".equals(cert_type_key_asymm_algo)) {
                    cert_type_key_bit_length = 256;
                    cert_type_caption = cert_type_is_dual_cert ? "ra_个人双证书(SM2)" : "ra_个人单证书(SM2)";
                    // In both branches the caption and the id receive the same string, chosen by
                    // the dual flag.
                    cert_type_id = cert_type_is_dual_cert ? "ra_个人双证书(SM2)" : "ra_个人单证书(SM2)";
                } else {
                    // The stored algorithm is overwritten with "RSA", so ("rsa", false) ends with
                    // algorithm "RSA", 2048 bits and the single RSA caption, whatever name was
                    // passed.
                    this.cert_type_key_asymm_algo = "RSA";
                    cert_type_key_bit_length = 2048;
                    cert_type_caption = cert_type_is_dual_cert ? "ra_个人双证书(RSA)" : "ra_个人单证书(RSA)";
                    cert_type_id = cert_type_is_dual_cert ? "ra_个人双证书(RSA)" : "ra_个人单证书(RSA)";
                }
            }

            public String getCert_type_caption() {
                return cert_type_caption;
            }

            public String getCert_type_id() {
                return cert_type_id;
            }

            public boolean getCert_type_is_dual_cert() {
                return cert_type_is_dual_cert;
            }

            public String getCert_type_key_asymm_algo() {
                return cert_type_key_asymm_algo;
            }

            public int getCert_type_key_bit_length() {
                return cert_type_key_bit_length;
            }

            /**
             * Each setter changes one field only and does not re-apply the constructor's link
             * between algorithm, bit length, caption and id, so these values can drift apart.
             */
            public void setCert_type_caption(String cert_type_caption) {
                this.cert_type_caption = cert_type_caption;
            }

            public void setCert_type_id(String cert_type_id) {
                this.cert_type_id = cert_type_id;
            }

            public void setCert_type_is_dual_cert(boolean cert_type_is_dual_cert) {
                this.cert_type_is_dual_cert = cert_type_is_dual_cert;
            }

            public void setCert_type_key_asymm_algo(String cert_type_key_asymm_algo) {
                this.cert_type_key_asymm_algo = cert_type_key_asymm_algo;
            }

            public void setCert_type_key_bit_length(int cert_type_key_bit_length) {
                this.cert_type_key_bit_length = cert_type_key_bit_length;
            }

            @Override
            public String toString() {
                return "CertTypeBean{" +
                        "cert_type_is_dual_cert=" + cert_type_is_dual_cert +
                        ", cert_type_key_bit_length=" + cert_type_key_bit_length +
                        ", cert_type_caption='" + cert_type_caption + '\'' +
                        ", cert_type_key_asymm_algo='" + cert_type_key_asymm_algo + '\'' +
                        ", cert_type_id='" + cert_type_id + '\'' +
                        '}';
            }
        }
    }
}
