/*
 * Wraps a JSONObject as a _6N5 subtype and offers A0K to reach the nested Properties wrapper
 * through _6N5.A03; only the one-argument constructor also calls _0pA.A0T with 1.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupRegularGroup extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupRegularGroup(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }

   /**
    * Hands this instance, the Properties class and the key "properties" to _6N5.A03, then casts
    * the result, so a result of another type throws ClassCastException.
    */
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupRegularGroup$Properties A0K() {
      return (QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupRegularGroup$Properties)_6N5.A03(this, QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupRegularGroup$Properties.class, "properties");
   }

   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2GroupRegularGroup(JSONObject object, int i) {
      super(object);
   }
}
