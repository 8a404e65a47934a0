package torrirex;

/**
 * 外部用户信息参数常量
 *
 */
public class UserMappingConstants {

	/** 外部用户身份验证数据项 */
	public final static int user_mapping_data		= 0;

}
