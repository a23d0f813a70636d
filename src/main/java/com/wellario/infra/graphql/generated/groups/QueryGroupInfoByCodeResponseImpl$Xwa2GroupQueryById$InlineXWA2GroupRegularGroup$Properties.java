/*
 * Wraps a JSONObject as a _6N5 and adds no state.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2GroupRegularGroup$Properties extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2GroupRegularGroup$Properties(JSONObject object) {
      super(object);
      // Runs once _6N5 has the object and passes it with the fixed value 1.
      _0pA.A0T(object, 1);
   }
}
