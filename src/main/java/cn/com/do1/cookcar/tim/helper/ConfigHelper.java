/*
 * Returns TUIKit's shared configuration object from TUIKitConfigs.getConfigs().
 */
package cn.com.do1.cookcar.tim.helper;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * TUIKit 初始化配置
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }
}
