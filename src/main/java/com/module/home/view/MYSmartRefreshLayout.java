/*
 * Declares a public class in this package with no members.
 */
package com.module.home.view;

public class MYSmartRefreshLayout {
}
