/*
 * Screen key model that adds a display name and key code to BaseKeyBean. Identity rests on those
 * two fields alone, deepCopy makes a field-by-field copy, and copyCustomFiled and applyToAll pull
 * the user-editable look and behaviour fields from another bean into this one, for undo restore
 * and for spreading one key's settings to others.
 */
package com.zalbero.sdk.cn.bean;

import java.util.Objects;

public class ScreenKeyBean extends BaseKeyBean {

    public String showName;
    //键值
    public int keyCode;


    /**
     * JSON-like text of six fields with every value quoted, so keyCode 29 appears as
     * "keyCode":"29".
     */
    @Override
    public String toString() {
        return "{" +
                "\"showName\" : " + "\"" + showName + "\"" +
                ", \"keyCode\":" + "\"" + keyCode + "\"" +
                ",\"widthPercent\":" + "\"" + widthPercent + "\"" +
                ",\"heightPercent\":" + "\"" + heightPercent + "\"" +
                ",\"xPercent\":" + "\"" + xPercent + "\"" +
                ",\"yPercent\":" + "\"" + yPercent + "\"" +
                '}';
    }

    /**
     * Only keyCode and showName count; two keys with the same name and code but different size or
     * position are equal and share a hash code, which matters in sets and list lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScreenKeyBean that = (ScreenKeyBean) o;
        return keyCode == that.keyCode &&
                Objects.equals(showName, that.showName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(showName,keyCode);
    }

    /**
     * Copies most fields one by one; schemeType, schemeId, angle and srcList are not copied and
     * stay at their constructor defaults in the result.
     */
    public ScreenKeyBean deepCopy(){
        ScreenKeyBean targetBean = new ScreenKeyBean();
        targetBean.showName = this.showName;
        targetBean.customName = this.customName;
        targetBean.keyCode = this.keyCode;
        targetBean.alpha = this.alpha;
        targetBean.clickMode = this.clickMode;
        targetBean.keyBoardType = this.keyBoardType;
        targetBean.heightPercent = this.heightPercent;
        targetBean.widthPercent = this.widthPercent;
        targetBean.width = this.width;
        targetBean.height = this.height;
        targetBean.anchor = this.anchor;
        targetBean.aspectRatio = this.aspectRatio;
        targetBean.isUseWidth = this.isUseWidth;
        targetBean.rootWidth = this.rootWidth;
        targetBean.rootHeight = this.rootHeight;
        targetBean.viewClassName = this.viewClassName;
        targetBean.wheelKeyIsShowLetter = this.wheelKeyIsShowLetter;
        targetBean.clickKeyCode = this.clickKeyCode;
        targetBean.clickKeyName = this.clickKeyName;
        targetBean.x = this.x;
        targetBean.y = this.y;
        targetBean.xPercent = this.xPercent;
        targetBean.yPercent = this.yPercent;
        targetBean.shapeType = this.shapeType;
        targetBean.keyBoardLocation = this.keyBoardLocation;
        targetBean.schemeName = this.schemeName;
        targetBean.gameHandlesType = this.gameHandlesType;
        targetBean.id = this.id;
        // The two combination lists are shared by reference, so editing one bean's list changes
        // the copy's too.
        targetBean.keyNames = this.keyNames;
        targetBean.keyCodes = this.keyCodes;
        targetBean.isPressMove = this.isPressMove;
        return targetBean;
    }



    /**
     * 拷贝自定义属性 用于恢复撤销时用 将用户自定义修改的字段拷贝给源
     * @param sourceBean
     * @param isUndo true 表示是撤销恢复
     */
    public void copyCustomFiled(BaseKeyBean sourceBean,boolean isUndo){
        // Size, alpha, click mode, press-move and custom name are always taken; position comes
        // across only when isUndo is true.
        this.alpha = sourceBean.alpha;
        this.widthPercent = sourceBean.widthPercent;
        this.heightPercent = sourceBean.heightPercent;
        this.clickMode = sourceBean.clickMode;
        this.isPressMove = sourceBean.isPressMove;
        this.width = sourceBean.width;
        this.height = sourceBean.height;
        this.customName = sourceBean.customName;
        if(isUndo){
            this.x = sourceBean.x;
            this.y = sourceBean.y;
            this.xPercent = sourceBean.xPercent;
            this.yPercent = sourceBean.yPercent;
        }
    }

    /**
     * Copies from targetBean into this bean. Same key type: size, alpha, click mode and
     * press-move. A main key paired with a multi key, either way round: size and alpha only. E.g.
     * this WHEEL (10) with target MAIN (0) matches neither branch and nothing changes.
     */
    public void applyToAll(BaseKeyBean targetBean) {
        if(this.keyBoardType == targetBean.keyBoardType){
            this.alpha = targetBean.alpha;
            this.widthPercent = targetBean.widthPercent;
            this.heightPercent = targetBean.heightPercent;
            this.width = targetBean.width;
            this.height = targetBean.height;
            this.clickMode = targetBean.clickMode;
            this.isPressMove = targetBean.isPressMove;
        }else if((this.keyBoardType == KEY_TYPE_MAIN || this.keyBoardType == KEY_TYPE_MULTI)
        && (targetBean.keyBoardType == KEY_TYPE_MAIN || targetBean.keyBoardType == KEY_TYPE_MULTI)){
            this.alpha = targetBean.alpha;
            this.widthPercent = targetBean.widthPercent;
            this.heightPercent = targetBean.heightPercent;
            this.width = targetBean.width;
            this.height = targetBean.height;
        }

    }
}
