/*
 * Wraps a JSONObject as a _6N5 and keeps no fields or methods of its own.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$MembershipApprovalRequests$Edges$Node$User extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2CommunitySubGroup$MembershipApprovalRequests$Edges$Node$User(JSONObject object) {
      super(object);
      // This call follows super(object), as the language requires, and always passes the constant
      // 1.
      _0pA.A0T(object, 1);
   }
}
