/*
 * Wraps a JSONObject as a final _6N5 subtype; its constructor runs super with the object, then
 * _0pA.A0T with the object and 1.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup$Properties$Ephemeral extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup$Properties$Ephemeral(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }
}
