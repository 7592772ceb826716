/*
 * Holds one key-mapping scheme: its ids, name, flags and list of key beans, all serializable.
 * Equality and hash use only the name, so two schemes with the same name count as equal in
 * collections whatever their ids or keys.
 */
package com.ray.customkey.view.bean;

import com.zalbero.sdk.cn.bean.ScreenKeyBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SchemeBean implements Serializable {

    /**
     * 方案Id
     */
    public long schemeId;

    /**
     * 自定义key的code
     */
    public long customId;

    /**
     * 方案名称
     */
    public String name;

    /**
     * 是否是默认类型   true -->默认内置改键,false --> 不是默认内置改键,是 自定义改键
     */
    public boolean isDefault;

    /**
     * 游戏手柄
     */
    public boolean mIsGameHandles;

    /**
     * 按键数据集合
     */
    public List<ScreenKeyBean> screenKeyBeans;


    public SchemeBean() {

    }

    /**
     * Each named constructor sets isDefault to true and stores the list by reference; the
     * no-argument constructor leaves every field at its default, so isDefault is false.
     */
    public SchemeBean(String name, List<ScreenKeyBean> screenKeyBeanList) {
        this.isDefault = true;
        this.name = name;
        this.screenKeyBeans = screenKeyBeanList;
    }

    public SchemeBean(String name, List<ScreenKeyBean> screenKeyBeanList, long schemeId) {
        this.isDefault = true;
        this.name = name;
        this.screenKeyBeans = screenKeyBeanList;
        this.schemeId = schemeId;
    }

    public SchemeBean(String name, List<ScreenKeyBean> screenKeyBeanList, long schemeId, boolean isGameHandles) {
        this.isDefault = true;
        this.name = name;
        this.screenKeyBeans = screenKeyBeanList;
        this.schemeId = schemeId;
        mIsGameHandles = isGameHandles;
    }

    /**
     * 把b 复制一份给自己
     */
    public void copy(SchemeBean b) {
        // Copies name, isDefault, customId and mIsGameHandles only; schemeId and screenKeyBeans
        // keep this object's own values.
        this.name = b.name;
        this.isDefault = b.isDefault;
        this.customId = b.customId;
        this.mIsGameHandles = b.mIsGameHandles;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a plain SchemeBean.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SchemeBean other = (SchemeBean) obj;
        return Objects.equals(this.name, other.name);
    }

    @Override
    public int hashCode() {
        // Hashes the name alone to stay consistent with equals; both accept a null name.
        return Objects.hash(this.name);
    }
}
