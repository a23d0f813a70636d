/*
 * Wraps a JSONObject as a _6N5 subtype; the one-argument constructor follows super with
 * _0pA.A0T(object, 1), and the two-argument constructor calls only super.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2TruncatedGroup extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2TruncatedGroup(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }

   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2TruncatedGroup(JSONObject object, int i) {
      super(object);
   }
}
