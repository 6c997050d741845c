// Stand-in for the MSA device-id SDK's IdSupplier (com.bun.miitmdid): what an id supplier answers.
package com.bun.miitmdid.supplier;

import com.bun.miitmdid.utils.SupplierListener;

public interface IdSupplier {

    boolean isSupported();

    void a(SupplierListener listener);

    boolean b();

    String getOAID();

    String getVAID();

    String getAAID();

    String getUDID();

    void shutDown();
}
