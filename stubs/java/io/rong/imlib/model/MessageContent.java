// Stand-in for RongCloud's MessageContent: what a message carries.
package io.rong.imlib.model;

public abstract class MessageContent {
}
