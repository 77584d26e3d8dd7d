/*
 * Immutable record of one service call: request type, endpoint, request and response, all non-null
 * strings. It has value equality over all four fields and a toString that prints each one in full.
 */
package log.entry;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceLog {
   private final String endpoint;
   private final String reqType;
   private final String request;
   private final String response;

   /**
    * The four string parameters go in the order reqType, endpoint, request, response. A swapped
    * call still compiles, so keep this order. Any null argument throws before any field is set.
    */
   public ServiceLog(String reqType, String endpoint, String request, String response) {
      Intrinsics.checkNotNullParameter(reqType, "reqType");
      Intrinsics.checkNotNullParameter(endpoint, "endpoint");
      Intrinsics.checkNotNullParameter(request, "request");
      Intrinsics.checkNotNullParameter(response, "response");
      this.reqType = reqType;
      this.endpoint = endpoint;
      this.request = request;
      this.response = response;
   }

   public final String getEndpoint() {
      return this.endpoint;
   }

   public final String getReqType() {
      return this.reqType;
   }

   public final String getRequest() {
      return this.request;
   }

   public final String getResponse() {
      return this.response;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ServiceLog)) {
         return false;
      } else {
         ServiceLog that = (ServiceLog)other;
         // Fields are compared in constructor order, and the first difference returns false
         // without checking the rest.
         if (!Intrinsics.areEqual(this.reqType, that.reqType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endpoint, that.endpoint)) {
            return false;
         } else if (!Intrinsics.areEqual(this.request, that.request)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.response, that.response);
         }
      }
   }

   public int hashCode() {
      // Each step is the previous result * 31 plus the next field's hash. For "a", "b", "c" and
      // "d", this gives ((97 * 31 + 98) * 31 + 99) * 31 + 100 = 2987074.
      return ((this.reqType.hashCode() * 31 + this.endpoint.hashCode()) * 31 + this.request.hashCode()) * 31 + this.response.hashCode();
   }

   public String toString() {
      // The request and response are embedded unchanged, so the string grows with their length.
      return "ServiceLog(reqType=" + this.reqType + ", endpoint=" + this.endpoint + ", request=" + this.request + ", response=" + this.response + ")";
   }
}
