/*
 * Wraps a JSONObject as a _6N5 and declares nothing beyond its constructor.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$MembershipApprovalRequests$Edges extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$MembershipApprovalRequests$Edges(JSONObject object) {
      super(object);
      // Called after super(object), with the same object and the constant 1 as arguments.
      _0pA.A0T(object, 1);
   }
}
