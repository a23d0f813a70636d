/*
 * Wraps a JSONObject as a _6N5 through two constructors, and only the single-argument one goes on
 * to call _0pA.A0T.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunityGroup extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunityGroup(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }

   // Variant without the null check on the argument
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunityGroup(JSONObject object, int unused) {
      super(object);
   }
}
