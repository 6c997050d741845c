// Stand-in for RongCloud IMKit's DefaultExtensionModule: the chat input bar's default plug-ins.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
