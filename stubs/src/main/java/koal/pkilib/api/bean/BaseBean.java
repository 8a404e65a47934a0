/*
 * Stand-in for koal.pkilib.api.bean.BaseBean from Koal's PKI SDK (no public artifact): the empty
 * base class of the SDK's JSON beans, such as DeviceListBean.
 */
package koal.pkilib.api.bean;

public class BaseBean {
}
