// Stand-in for RongCloud IMKit's IExtensionModule: a plug-in of the chat input bar.
package io.rong.imkit;

public interface IExtensionModule {
}
