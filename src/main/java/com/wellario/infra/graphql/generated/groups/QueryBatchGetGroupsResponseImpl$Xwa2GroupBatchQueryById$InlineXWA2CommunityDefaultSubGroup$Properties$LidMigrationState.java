/*
 * Wraps a JSONObject as a final _6N5 subtype whose one constructor hands the object to the
 * superclass first, then to _0pA.A0T with 1.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunityDefaultSubGroup$Properties$LidMigrationState extends _6N5 {
   public QueryBatchGetGroupsResponseImpl$Xwa2GroupBatchQueryById$InlineXWA2CommunityDefaultSubGroup$Properties$LidMigrationState(JSONObject object) {
      super(object);
      _0pA.A0T(object, 1);
   }
}
