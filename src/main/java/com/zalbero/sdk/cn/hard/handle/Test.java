/*
 * Runs a bitmask check: clearing bit 5 with ~0x0020 prints 0, and setting then clearing bit 10
 * (1024) leaves inputMap at 0.
 */
package com.zalbero.sdk.cn.hard.handle;

public class Test {
    public static void main(String[] args) {
        final int SPECIAL_BUTTON_FLAG = 1 << 10;
        int res = 1<<5;


        res &= ~0x0020;
        System.out.println(" res="+res);

        System.out.println(" SPECIAL_BUTTON_FLAG="+SPECIAL_BUTTON_FLAG);


        int inputMap = 0;
        inputMap |= SPECIAL_BUTTON_FLAG;
        inputMap &= ~SPECIAL_BUTTON_FLAG;

        System.out.println(" inputMap="+inputMap);


    }
}
