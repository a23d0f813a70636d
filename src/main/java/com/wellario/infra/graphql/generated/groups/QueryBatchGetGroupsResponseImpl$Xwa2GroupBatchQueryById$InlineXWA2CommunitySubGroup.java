/*
 * Wraps a JSONObject as a _6N5 subtype and offers A0K, which reaches the nested Properties wrapper
 * through _6N5.A03; only the one-argument constructor also calls _0pA.A0T with 1.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }

   /**
    * Passes this instance, the Properties class and the key "properties" to _6N5.A03, and casts
    * the result, so a result of another type throws ClassCastException.
    */
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup$Properties A0K() {
      return (QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup$Properties)_6N5.A03(this, QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup$Properties.class, "properties");
   }

   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup(JSONObject object, int i) {
      super(object);
   }
}
