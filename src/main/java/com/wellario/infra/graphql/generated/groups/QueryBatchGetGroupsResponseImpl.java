/*
 * Wraps a JSONObject as a _6N5 subtype, calling super, then _0pA.A0T with 1.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl extends _6N5 {
   public QueryBatchGetGroupsResponseImpl(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }
}
