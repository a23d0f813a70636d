/*
 * Wraps a JSONObject as a final _6N5 subtype; the single constructor gives the object to super,
 * then calls _0pA.A0T with it and 1.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup$Properties$LidMigrationState extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunitySubGroup$Properties$LidMigrationState(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }
}
