/*
 * Wraps a JSONObject as a _6N5 subtype; the one-argument constructor calls _0pA.A0T with the
 * object and 1 after super, and the two-argument constructor does nothing beyond super.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupQueryError extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupQueryError(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }

   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupQueryError(JSONObject object, int i) {
      super(object);
   }
}
