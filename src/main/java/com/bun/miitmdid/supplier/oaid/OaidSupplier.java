/*
 * Holds an Android Context and four identifier strings for an IdSupplier implementation; every
 * interface method is declared native, so identifier lookup, support checks, listener callbacks
 * and shutdown all run outside Java.
 */
package com.bun.miitmdid.supplier.oaid;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

// All supplier logic is implemented in native code.
public class OaidSupplier implements IdSupplier {
   private Context context;
   /**
    * The identifier fields start as empty strings rather than null.
    */
   private String aaid = "";
   private String oaid = "";
   private String udid = "";
   private String vaid = "";

   /**
    * Only stores the context; no identifier is fetched here.
    */
   public OaidSupplier(Context context) {
      this.context = context;
   }

   static native Context access$10400(OaidSupplier supplier);

   static native String access$11200(OaidSupplier supplier, String value);

   static native String access$11300(OaidSupplier supplier);

   @Override
   public native boolean isSupported();

   @Override
   public native void a(SupplierListener listener);

   @Override
   public native boolean b();

   @Override
   public native String getOAID();

   @Override
   public native String getVAID();

   @Override
   public native String getAAID();

   @Override
   public native String getUDID();

   @Override
   public native void shutDown();
}
