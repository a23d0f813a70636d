/*
 * Wraps a JSONObject as a final _6N5 subtype; its single constructor passes the object to the
 * superclass, then to _0pA.A0T with 1.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunityDefaultSubGroup$Properties$GrowthLocked2 extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunityDefaultSubGroup$Properties$GrowthLocked2(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }
}
