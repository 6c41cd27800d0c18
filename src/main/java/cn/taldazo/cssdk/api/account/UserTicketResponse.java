/*
 * Wraps the user ticket of a reply. Jackson ignores unknown JSON properties for this class, and
 * ticket starts as a new UserPassport rather than null.
 */
package cn.taldazo.cssdk.api.account;

import cn.taldazo.cssdk.api.BaseResponse;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import cn.taldazo.cssdk.model.UserPassport;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTicketResponse extends BaseResponse {

    public UserPassport ticket = new UserPassport();

}
