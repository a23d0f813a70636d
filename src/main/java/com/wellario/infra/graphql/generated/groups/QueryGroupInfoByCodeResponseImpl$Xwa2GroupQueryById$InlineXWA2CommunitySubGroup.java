/*
 * Wraps a JSONObject as a _6N5 via two constructors, where only the single-argument one calls
 * _0pA.A0T.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }

   // Variant without the null check on the argument
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup(JSONObject object, int unused) {
      super(object);
   }
}
