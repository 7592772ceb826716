/*
 * Prints the cosines of two fixed angles given in degrees, converting each one to radians first
 * because Math.cos expects radians.
 */
package com.ray.customkey;

public class Test {

    public static void main(String[] args) {
        double angle = 340.29141443973873 ;
        double angleHu = Math.toRadians(angle);//将角度转换成弧度

        double cosV = Math.cos(angleHu);

        angle = 343.183141369166 ;
        angleHu = Math.toRadians(angle);//将角度转换成弧度
        double cosH = Math.cos(angleHu);

        System.out.println(cosV);
        System.out.println(cosH);

    }
}
