/*
 * Wraps a JSONObject as a _6N5 with no state of its own.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$Properties extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$Properties(JSONObject object) {
      super(object);
      // The same object goes to _0pA.A0T after super(object), always paired with 1.
      _0pA.A0T(object, 1);
   }
}
