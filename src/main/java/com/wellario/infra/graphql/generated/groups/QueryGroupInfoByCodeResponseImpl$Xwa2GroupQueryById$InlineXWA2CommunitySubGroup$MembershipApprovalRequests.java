/*
 * Wraps a JSONObject as a _6N5, adding only a constructor.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$MembershipApprovalRequests extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$MembershipApprovalRequests(JSONObject object) {
      super(object);
      // Follows the superclass call, so _6N5 sees the object before _0pA.A0T does.
      _0pA.A0T(object, 1);
   }
}
