package torrirex;

public interface CertService {
    /**
     * Both calls take their result from the field named "bean".
     */
    @ResultField("bean")
    ResultBean<String> issueCert(IssueCertRequest dto);

    @ResultField("bean")
    ResultBean<String> revokeCert(RevokeCertRequest dto);
}
