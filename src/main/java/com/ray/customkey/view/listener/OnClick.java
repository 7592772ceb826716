package com.ray.customkey.view.listener;

/**
 * Callbacks for the custom-key toolbar; each method fires once per tap of its control and takes no
 * arguments.
 */
public interface OnClick {
    // 点击显示键盘
    void onShowKeyboardPage();

    // 点击展示编辑键盘界面
    void onEditKeyboardPage();

    // 点击展示编辑方案界面
    void onEditSchemePage();

    // 点击退出按钮
    void onClickExit();

    // 点击输入
    void onClickInput();

    // 点击设置
    void onClickSettings();
}
