/*
 * Wraps a JSONObject as a _6N5 and declares no fields or methods.
 */
package com.wellario.infra.graphql.generated.groups;

import X._0pA;
import X._6N5;

import org.json.JSONObject;

public final class QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2GroupRegularGroup$MembershipApprovalRequests$Edges$Node$User extends _6N5 {
   public QueryGroupInfoByCodeResponseImpl$Xwa2GroupQueryById$InlineXWA2GroupRegularGroup$MembershipApprovalRequests$Edges$Node$User(JSONObject object) {
      super(object);
      // Language rules put super(object) first, so this call always follows it, with the constant
      // 1.
      _0pA.A0T(object, 1);
   }
}
