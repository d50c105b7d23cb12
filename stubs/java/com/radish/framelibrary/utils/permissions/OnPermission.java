/*
 * Stand-in for com.radish.framelibrary (utils.permissions.OnPermission), which no registry serves:
 * the answer to a permission request.
 */
package com.radish.framelibrary.utils.permissions;

import java.util.List;

public interface OnPermission {

    /** 有权限被授予；isAll 为 true 时全部授予 */
    void hasPermission(List<String> granted, boolean isAll);

    /** 有权限被拒绝；quick 为 true 时被永久拒绝，只能去设置页打开 */
    void noPermission(List<String> denied, boolean quick);
}
