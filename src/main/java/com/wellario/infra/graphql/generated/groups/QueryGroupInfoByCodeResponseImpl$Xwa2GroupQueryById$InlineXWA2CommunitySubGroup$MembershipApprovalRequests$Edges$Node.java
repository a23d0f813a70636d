/*
 * Wraps a JSONObject as a _6N5 with a single constructor and nothing else.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$MembershipApprovalRequests$Edges$Node extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$MembershipApprovalRequests$Edges$Node(JSONObject object) {
      super(object);
      // Runs after _6N5 has received the object and passes it on with the fixed value 1.
      _0pA.A0T(object, 1);
   }
}
