/*
 * Wraps a JSONObject as a final _6N5 subtype; the one-argument constructor calls _0pA.A0T with the
 * object and 1 after super, while the two-argument constructor only calls super.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunityDefaultSubGroup extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunityDefaultSubGroup(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }

   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunityDefaultSubGroup(JSONObject object, int i) {
      super(object);
   }
}
