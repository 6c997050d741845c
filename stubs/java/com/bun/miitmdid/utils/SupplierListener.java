// Stand-in for the MSA device-id SDK's SupplierListener (com.bun.miitmdid): told when the ids are known.
package com.bun.miitmdid.utils;

public interface SupplierListener {
}
