package com.evralia.sdk.bean;

/**
 * 权限配置
 */
public class PermissionsConfig {

    //剪切板权限：0 发送和接收  1 只允许发送 2只允许接收 3不允许发送和接收
    public int clipPermissions;
    // 水印开关状态
    public boolean watermarkStatus;
    // 水印类型 0：文字 其他：图片
    public String watermarkType;
    // 水印图片
    public String watermarkFile;
    // 透明度
    public String watermarkVisibility;
    //水印文本内容
    public String watermarkContentDesc;

    //是否待审核用户
    public boolean isPendingUser;

    //访问权限
    public String userMemberPermission;

    //是否隐藏隐私模式。
    public boolean isHidePrivacyMode;

}
