/*
 * Presents several member scopes as one: each lookup asks every contained scope in array order and
 * merges what they return. Instances are built only through the nested factory. The factory drops
 * the empty scope, inlines the scopes of nested chains, and returns the empty scope or the lone
 * scope itself instead of a chain when fewer than two remain. Name sets are unions in first-seen
 * order, and classifier lookup prefers the first descriptor that is not a fallback-only class.
 */
package resolution.scopes;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import functions.SessionConfig;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lists.CompactList;

import lookup.LookupLocation;

import names.Name;

import scopeutil.ScopeUtils;

/**
 * A chained member scope working on a set of contained member scopes
 */
public final class ChainedMemberScope implements MemberScope {
    private final String debugName;
    /**
     * Order matters here: it fixes both the order of merged results and which classifier wins.
     */
    private final MemberScope[] scopes;

    public static final ChainedScopeFactory factory = new ChainedScopeFactory();

    public static final class ChainedScopeFactory {
        private ChainedScopeFactory() {
        }

        /**
         * Flattens one level: [A, Empty, chain(B, C)] becomes [A, B, C] and yields a chain of
         * three, while [Empty, A] yields A itself.
         */
        public MemberScope createFlattened(String debugName, Iterable scopes) {
            CompactList flattened = new CompactList();
            
            for (MemberScope scope : (Iterable<MemberScope>) scopes) {
                if (scope != MemberScope.Empty.INSTANCE) {
                    if (scope instanceof ChainedMemberScope) {
                        CollectionsKt.addAllFromArray(flattened, ((ChainedMemberScope) scope).scopes);
                    } else {
                        flattened.add(scope);
                    }
                }
            }
            return create(debugName, flattened);
        }

        /**
         * No wrapper is made for zero or one scope; two or more are copied into a fresh array, so
         * later changes to the list do not reach the chain.
         */
        public MemberScope create(String debugName, List scopes) {
            switch (scopes.size()) {
                case 0:
                    return MemberScope.Empty.INSTANCE;
                case 1:
                    return (MemberScope) scopes.get(0);
                default:
                    return new ChainedMemberScope(debugName, (MemberScope[]) scopes.toArray(new MemberScope[0]));
            }
        }
    }

    private ChainedMemberScope(String debugName, MemberScope[] scopes) {
        this.debugName = debugName;
        this.scopes = scopes;
    }

    @Override
    public Collection getContributedVariables(Name name, LookupLocation location) {
        switch (scopes.length) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return scopes[0].getContributedVariables(name, location);
            default:
                // Results are accumulated with ScopeUtils.concat starting from null; if the value
                // is still null after every scope, an empty set is returned instead.
                Collection result = null;
                for (MemberScope scope : scopes) {
                    result = ScopeUtils.concat(result, scope.getContributedVariables(name, location));
                }
                return result == null ? (Collection) SetsKt.emptySet() : result;
        }
    }

    @Override
    public Set getVariableNames() {
        MemberScope[] scopes = this.scopes;
        // LinkedHashSet drops names already seen in an earlier scope and keeps first-seen order:
        // {a, b} then {b, c} gives [a, b, c].
        LinkedHashSet names = new LinkedHashSet();
        for (MemberScope scope : scopes) {
            Iterable elements = scope.getVariableNames();
            CollectionsKt.addAll(names, elements);
        }
        return (Set) names;
    }

    @Override
    public Collection getContributedFunctions(Name name, LookupLocation location) {
        switch (scopes.length) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return scopes[0].getContributedFunctions(name, location);
            default:
                Collection result = null;
                for (MemberScope scope : scopes) {
                    result = ScopeUtils.concat(result, scope.getContributedFunctions(name, location));
                }
                return result == null ? (Collection) SetsKt.emptySet() : result;
        }
    }

    @Override
    public Set getFunctionNames() {
        MemberScope[] scopes = this.scopes;
        // Same ordered union as getVariableNames, over function names.
        LinkedHashSet names = new LinkedHashSet();
        for (MemberScope scope : scopes) {
            Iterable elements = scope.getFunctionNames();
            CollectionsKt.addAll(names, elements);
        }
        return (Set) names;
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, SessionConfig nameFilter) {
        switch (scopes.length) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return scopes[0].getContributedDescriptors(kindFilter, nameFilter);
            default:
                // Descriptors are merged the same way as variables and functions, with both
                // filters passed unchanged to each scope.
                Collection result = null;
                for (MemberScope scope : scopes) {
                    result = ScopeUtils.concat(result, scope.getContributedDescriptors(kindFilter, nameFilter));
                }
                return result == null ? (Collection) SetsKt.emptySet() : result;
        }
    }

    @Override
    public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        // Holds the first fallback-only class seen. Any classifier that is not a class descriptor
        // is returned at once. If the first scope offers a fallback-only X and the second a real
        // Y, Y is returned; if the second offers nothing, X is.
        ClassifierDescriptor classifier = null;
        for (MemberScope scope : this.scopes) {
            ClassifierDescriptor descriptor = scope.getContributedClassifier(name, location);
            if (descriptor != null) {
                // fallback-only class descriptors are returned only if nothing better is found
                if (!(descriptor instanceof ClassDescriptor) || !((ClassifierDescriptorWithTypeParameters) descriptor).isFallbackOnly()) {
                    return descriptor;
                }
                if (classifier == null) {
                    classifier = descriptor;
                }
            }
        }
        return classifier;
    }

    @Override
    public Set getClassifierNames() {
        // Building the name set over all contained scopes is handed to MemberScopeUtils.toSet.
        return MemberScopeUtils.toSet(ArraysKt.asIterable(this.scopes));
    }

    public String toString() {
        // debugName serves only as the text form of the chain.
        return this.debugName;
    }
}
