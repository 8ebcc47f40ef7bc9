/*
 * The four places a focus container can sit; swap and sync packets carry it as a field.
 */
package com.core.dream_sakura.compat.goety;

/** 焦点容器所在的位置：主背包、盔甲、副手或饰品槽。 */
public enum FocusSource {
    MAIN,
    ARMOR,
    OFFHAND,
    CURIO
}
