package torrirex;

import cn.hutool.extra.template.TemplateEngine;
import cn.hutool.extra.template.engine.TemplateFactory;
import cn.hutool.extra.template.TemplateConfig;

/**
 * 模板引擎工厂
 *
 */
public class TemplateEngineFactory {

	/**
	 * 获取默认的模板引擎
	 *
	 * @return 引擎对象
	 */
	public static TemplateEngine createEngine() {
		// Uses a TemplateConfig built with its default settings.
		return createEngine(new TemplateConfig());
	}

	/**
	 * 获取模板引擎
	 *
	 * @param config 模板配置
	 * @return 引擎对象
	 */
	public static TemplateEngine createEngine(TemplateConfig config) {
		return TemplateFactory.create(config);
	}
}
