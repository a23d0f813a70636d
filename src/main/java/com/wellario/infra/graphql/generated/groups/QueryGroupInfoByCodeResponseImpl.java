/*
 * Wraps a JSONObject as a _6N5 and then hands it, with 1, to _0pA.A0T.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }
}
