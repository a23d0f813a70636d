/*
 * Wraps a JSONObject as a _6N5, with no state or behaviour beyond its constructor.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunityDefaultSubGroup$Properties extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunityDefaultSubGroup$Properties(JSONObject object) {
      super(object);
      // Gets the same object the superclass was just given, together with the fixed value 1.
      _0pA.A0T(object, 1);
   }
}
