/*
 * A servlet filter that lets a request continue down the chain only when it carries an existing
 * session holding a "user" attribute. Any other request has its URI logged and is answered with
 * 403, and the rest of the chain is never called.
 */
package com.sylarix.easyrecordhs.config;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Guards /private/* (pictures and files, see WebConfig): only a signed-in session, one that holds
 * the "user" attribute set at sign-in, gets through; anything else gets 403.
 */
public class URLFilter implements Filter {

    private static final Logger logger = LoggerFactory.getLogger(URLFilter.class);

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        // Passing false creates no session for an anonymous request, which then falls through to
        // the 403 branch.
        HttpSession session = req.getSession(false);
        if (session != null && session.getAttribute("user") != null) {
            chain.doFilter(request, response);
            // Returning here keeps the 403 below from being sent after the chain has already
            // produced a response.
            return;
        }
        logger.info("refused {} without a signed-in session", req.getRequestURI());
        ((HttpServletResponse) response).sendError(HttpServletResponse.SC_FORBIDDEN);
    }
}
