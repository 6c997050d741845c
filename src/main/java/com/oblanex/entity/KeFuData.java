package com.oblanex.entity;

/**
 * Declares no fields or methods, so an instance carries nothing beyond its identity.
 */
public class KeFuData {
}
