/*
 * Maps numeric certificate status codes to constants that carry Chinese descriptions, and
 * getCertStatusByStatus turns a code back into its constant.
 */
package com.drabevel.uikit.bean;

public enum KCertStatus {

	/**
	 * NOT_FOUND is the fallback for codes with no constant, and its own code -99 also maps back to
	 * it because it comes first.
	 */
	NOT_FOUND(-99,"未定义"),
	CERT_ST_NOT_REGISTERED(-2,"未注册"),// 未注册
	CERT_ST_UNREGISTERED(-1,"已注销"),// -1：已注销
	CERT_ST_NOT_EXIST(0,"证书不存在"),// 0：证书不存在
	CERT_ST_EXIST(1,"证书存在"),// 1：证书存在
	CERT_ST_REGISTER2REVIEW(1000,"证书申请待审核"),// 1000:证书申请待审核
	CERT_ST_ISSUE_REFUSED(1001,"证书申请审核未通过"),// 1001：证书申请审核未通过
	CERT_ST_TOBE_ISSUE(1002,"待发证"),// 1002：待发证
	CERT_ST_ISSUED(2000,"已发证"),// 2000：已发证
	CERT_ST_UPDATE2REVIEW(2001,"更新待审核"),// 2001：更新待审核
	CERT_ST_TOBE_UPDATE(2002,"待更新"),// 2002：待更新
	CERT_ST_POSTPONE2REVIEW(2003,"延期待审核"),// 2003：延期待审核
	CERT_ST_TOBE_POSTPONE(2004,"待延期"),// 2004：待延期
	CERT_ST_FREEZED(2005,"已冻结"),// 2005：已冻结
	CERT_ST_CERT_REVOKED(2006,"证书已废除"),// 2006：证书已废除
	CERT_ST_REAPPLY2REVIEW(2007,"重发待审核"),// 2007：重发待审核
	CERT_ST_TOBE_RECOVER(2008,"待恢复"),// 2008：待恢复
	CERT_ST_TOBE_REISSUE(2009,"待重发"),// 2009：待重发
	CERT_ST_FREEZE2REVIEW(2010,"冻结待审核"),// 2010：冻结待审核
	CERT_ST_TOBE_FREEZE(2011,"待冻结"),// 2011：待冻结
	CERT_ST_UNFREEZE2REVIEW(2012,"解冻待审核"),// 2012：解冻待审核
	CERT_ST_TOBE_UNFREEZE(2013,"待解冻"),// 2013：待解冻
	CERT_ST_KEYUPDATE2REVIEW(2014,"密钥更新待审核"),// 2014：密钥更新待审核
	CERT_ST_TOBE_KEYUPDATE(2015,"待更新密钥"),// 2015：待更新密钥
	CERT_ST_RECOVER2REVIEW(2016,"恢复待审核"),// 2016：恢复待审核
	CERT_ST_REVOKED2REVIEW(2017,"废除待审核"),// 2017：废除待审核
	CERT_ST_REVOKED2REVIEW2(2018,"冻结废除待审核"),// 2018：冻结废除待审核
	CERT_ST_TOBE_REVOKED(2019,"待废除"),// 2019：待废除
	CERT_ST_FREEZED2REVOKED(2021,"冻结待废除"),// 2021：冻结待废除
	CERT_ST_UNLOCK2REVIEW(2022,"解锁申请待审核"),// 2022：解锁申请待审核
	CERT_ST_TOBE_UNLOCKED(2023,"证书待解锁"),// 2023：证书待解锁
	CERT_ST_LOCKED(2024,"证书锁定"),// 2024：证书锁定
	CERT_ST_EXPIRED(2025,"证书已过期"),// 2025：证书已过期
	CERT_ST_UNEFFECT(2026,"证书未生效"),// 2026：证书未生效
	CERT_ST_EXPIRED_SOON(2027,"证书即将过期");// 2027：证书即将过期


	private int status ;

	private String desc ;

	KCertStatus(int status,String desc){
		this.status = status ;
		this.desc  = desc ;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Each enum constant is one shared instance, so setStatus changes the code that
	 * getCertStatusByStatus matches for every caller in the process; setDesc likewise changes the
	 * shared text.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public static KCertStatus getCertStatusByStatus(int status){
		// Scans values(), a new array on each call, in declaration order and returns the first
		// match. For example, 2000 gives CERT_ST_ISSUED, while 2020 matches no constant and gives
		// NOT_FOUND, as any other unlisted code does.
		for(KCertStatus _s:values()){
			if(status == _s.getStatus()){
				return _s ;
			}
		}
		return NOT_FOUND ;
	}
}
