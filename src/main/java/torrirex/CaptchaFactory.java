/*
 * Thin static factory over Hutool's captcha classes. Each method builds a new circle-, line- or
 * shear-interference captcha of the given width and height. The four-argument overloads also pass
 * the code count and the interference count straight to the constructor. Nothing is cached or
 * validated here.
 */
package torrirex;

import cn.hutool.captcha.CircleCaptcha;
import cn.hutool.captcha.LineCaptcha;
import cn.hutool.captcha.ShearCaptcha;

/**
 * Captcha工厂
 */
public class CaptchaFactory {

    /**
     * 创建圆圈干扰验证码
     */
    public static CircleCaptcha createCircleCaptcha(int width, int height) {
        return new CircleCaptcha(width, height);
    }

    /**
     * 创建线条干扰验证码
     */
    public static LineCaptcha createLineCaptcha(int width, int height) {
        return new LineCaptcha(width, height);
    }

    /**
     * 创建扭曲干扰验证码
     */
    public static ShearCaptcha createShearCaptcha(int width, int height) {
        return new ShearCaptcha(width, height);
    }

    /**
     * 创建圆圈干扰验证码
     */
    public static CircleCaptcha createCircleCaptcha(int width, int height, int codeCount, int interfereCount) {
        // Unlike the two-argument forms, these overloads set the number of code characters and
        // interference elements explicitly instead of leaving the library's defaults.
        return new CircleCaptcha(width, height, codeCount, interfereCount);
    }

    /**
     * 创建线条干扰验证码
     */
    public static LineCaptcha createLineCaptcha(int width, int height, int codeCount, int interfereCount) {
        return new LineCaptcha(width, height, codeCount, interfereCount);
    }

    /**
     * 创建扭曲干扰验证码
     */
    public static ShearCaptcha createShearCaptcha(int width, int height, int codeCount, int interfereCount) {
        return new ShearCaptcha(width, height, codeCount, interfereCount);
    }
}
